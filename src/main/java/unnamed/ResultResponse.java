/*
 * Serializable response model with a success flag and a message, filled by Jackson through the
 * setters annotated for the JSON keys "success" and "message".
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class ResultResponse implements Serializable {
    public boolean success;
    public String message;

    @JsonSetter("message")
    public void setMessage (String value) {
        this.message = value;
    }

    @JsonSetter("success")
    public void setSuccess (boolean value) {
        this.success = value;
    }
}
