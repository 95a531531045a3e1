/*
 * Supplies URL stream handlers: a URL with the "rsrc" protocol gets a handler bound to the class
 * loader given at construction. Any other protocol is passed to an optional chained factory that
 * can be set at any time.
 */
package org.eclipse.jdt.internal.jarinjarloader;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class RsrcURLStreamHandlerFactory implements URLStreamHandlerFactory {
   private URLStreamHandlerFactory chainFac;
   private ClassLoader classLoader;

   private static boolean isNonZero(int value) {
      if(!(value != 0)) {
         return false;
      } else {
         return true;
      }
   }

   public void setURLStreamHandlerFactory(URLStreamHandlerFactory fac) {
      this.chainFac = fac;
   }

   public RsrcURLStreamHandlerFactory(ClassLoader classLoader) {
      this.classLoader = classLoader;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   @Override
   public URLStreamHandler createURLStreamHandler(String protocol) {
      if(isNonZero("rsrc".equals(protocol) ? 1 : 0)) {
         return new RsrcURLStreamHandler(this.classLoader);
      } else {
         // Without a chained factory the result is null, which lets java.net.URL fall back to its
         // own handler lookup for that protocol.
         return isNotNull(this.chainFac)?this.chainFac.createURLStreamHandler(protocol):null;
      }
   }
}
