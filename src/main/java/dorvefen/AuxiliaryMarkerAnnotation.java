/*
 * Extends Annotation with no members, so it carries no data itself.
 */
package dorvefen;

import java.lang.annotation.Annotation;

public interface AuxiliaryMarkerAnnotation extends Annotation {
}
