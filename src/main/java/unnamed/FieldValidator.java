/*
 * Validates the text of a TextInputLayout according to kind, with the rules listed on isValid. The
 * first constructor loads the invalid-email and missing-email strings for every kind except 1. The
 * second constructor uses kind 2 with an error message from the caller and sets no empty message.
 */
package unnamed;

import android.util.Patterns;

import com.google.android.material.textfield.TextInputLayout;

public final class FieldValidator extends InputValidatorBase {

  public final int kind;

  public FieldValidator(TextInputLayout inputLayout, int kind) {
    super(inputLayout);
    this.kind = kind;
    // Kind 1 accepts any text, so it loads no messages.
    if (kind != 1) {
      this.errorMessage = ((TextInputLayout)this.inputLayout)
          .getResources()
          .getString(AuthUiStrings.fui_invalid_email_address);
      this.emptyMessage = ((TextInputLayout)this.inputLayout)
          .getResources()
          .getString(AuthUiStrings.fui_missing_email_address);
    }
  }

  public FieldValidator(TextInputLayout inputLayout, String errorMessage) {
    super(inputLayout);
    this.kind = 2;
    this.errorMessage = errorMessage;
  }

  /**
   * kind 0 — корректный адрес почты, 1 — любое значение, иначе — непустое поле.
   * @param editable Поле ввода
   * @return true, если все ок
   */

  public final boolean isValid(CharSequence editable) {
    switch (kind) {
      case 0:
        return Patterns.EMAIL_ADDRESS.matcher(editable).matches();
      case 1:
        return true;
      default:
        return (editable != null && editable.length() > 0);
    }
  }
}
