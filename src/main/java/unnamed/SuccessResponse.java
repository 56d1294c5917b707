/*
 * Holds one success flag bound by Jackson from key success; it is false when that key is absent.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class SuccessResponse implements Serializable {
    public boolean success;

    @JsonSetter("success")
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
