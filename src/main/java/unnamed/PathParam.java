/*
 * Marks a service method parameter whose argument fills a named placeholder in the request path.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Replaces {name} in the path with the URL-encoded argument.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface PathParam {
    /**
     * The placeholder's name without braces: the value "id" fills {id}.
     */
    String value();
}
