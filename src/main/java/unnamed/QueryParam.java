/*
 * Marks a service method parameter whose value Retrofit adds to the request URL's query under the
 * given name.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Adds the argument as a query parameter; a null argument adds none.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface QueryParam {
    /**
     * The query parameter's name; the argument goes out as its String.valueOf text.
     */
    String value();
}
