/*
 * Abstract Cacheable subtype with only a protected constructor for subclasses.
 */
package dorvefen;

import dorvefen.cacheables.Cacheable;

public abstract class Shadow extends Cacheable {
   protected Shadow() {
   }
}
