package org.eclipse.jdt.internal.jarinjarloader;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Opens "rsrc:" URLs as resources of the class loader given at construction: "rsrc:name" opens
 * the resource the class loader finds by that name, through the connection of the resource's own
 * URL.
 */
public class RsrcURLStreamHandler extends URLStreamHandler {
   private ClassLoader classLoader;

   public RsrcURLStreamHandler(ClassLoader classLoader) {
      this.classLoader = classLoader;
   }

   @Override
   protected URLConnection openConnection(URL url) throws IOException {
      // Resource names have no leading slash, so "rsrc:/a/b" names the same resource as "rsrc:a/b".
      String name = url.getFile();
      while(name.startsWith("/")) {
         name = name.substring(1);
      }
      URL resource = this.classLoader.getResource(name);
      if(resource == null) {
         throw new FileNotFoundException(url.toExternalForm());
      } else {
         return resource.openConnection();
      }
   }
}
