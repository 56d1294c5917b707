/*
 * Models a JSON response made of a success flag and a message; Jackson fills the two fields
 * through the annotated setters, keyed by the JSON names "success" and "message".
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class ApiResponse implements Serializable {
    public boolean success;
    public String message;

    @JsonSetter("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonSetter("success")
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
