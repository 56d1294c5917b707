/*
 * Quest node deserialized under the type name quest-close, carrying a message text and a button
 * label read from the text and button_text keys.
 */
package unnamed;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.JsonTypeName;

@JsonTypeName("quest-close")
public class QuestCloseMessage extends QuestNode {
  public String text;
  public String buttonText;

  @JsonSetter("text")
  public void setText(String text) {
    this.text = text;
  }

  @JsonSetter("button_text")
  public void setButtonText(String buttonText) {
    this.buttonText = buttonText;
  }
}
