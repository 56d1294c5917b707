/*
 * Abstract serializable root for messages; Jackson records each concrete subtype's name in an
 * "@type" property.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "@type")
public abstract class BaseMessage implements Serializable {
}
