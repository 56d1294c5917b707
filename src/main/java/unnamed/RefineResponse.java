/*
 * Jackson binds a refine reply's JSON to public fields through @JsonSetter methods: success,
 * refine_success, insurance, the content player state and a message. success and refineSuccess are
 * kept as separate flags.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class RefineResponse implements Serializable {
    public boolean success;
    public boolean refineSuccess;
    public boolean insurance;
    public PlayerState content;
    public String message;

    @JsonSetter("success")
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Takes the refine_success key and writes only refineSuccess, whatever the parameter's name.
     */
    @JsonSetter("refine_success")
    public void setRefineSuccess(boolean success) {
        this.refineSuccess = success;
    }

    @JsonSetter("content")
    public void setContent(PlayerState content) {
        this.content = content;
    }

    @JsonSetter("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonSetter("insurance")
    public void setInsurance(boolean insurance) {
        this.insurance = insurance;
    }
}
