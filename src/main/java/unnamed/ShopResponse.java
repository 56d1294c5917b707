/*
 * Jackson-mapped shop reply keeping a message and shop content.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;

import java.io.Serializable;

public class ShopResponse implements Serializable {
    public String message;
    public PlayerItemsResponse shopContent;

    /**
     * The success flag is accepted from JSON but never stored.
     */
    @JsonSetter("success")
    public void setSuccess(boolean success) {
    }

    @JsonSetter("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonSetter("shop_content")
    public void setShopContent(PlayerItemsResponse shopContent) {
        this.shopContent = shopContent;
    }
}
