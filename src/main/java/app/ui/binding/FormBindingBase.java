/*
 * Gives callers typed access to the form's name, email, phone, address, city, zip, country, notes
 * and comment inputs. It also exposes the clear button, the scroll view and the included header
 * binding, all set once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class FormBindingBase extends ViewDataBinding {
  public final Button clearButton;

  public final EditText nameInput;

  public final EditText zipInput;

  public final EditText phoneInput;

  public final EditText addressInput;

  public final EditText cityInput;

  public final EditText commentInput;

  public final EditText notesInput;

  public final EditText countryInput;

  /**
   * Binding of the included view_header_activity layout rather than a view.
   */
  public final ViewHeaderActivityBinding headerBinding;

  public final EditText emailInput;

  public final ScrollView formScroll;

  public FormBindingBase(Object _bindingComponent, View _root, Button clearButton,
      EditText nameInput, EditText emailInput, EditText phoneInput,
      ViewHeaderActivityBinding headerBinding, EditText addressInput, EditText cityInput,
      EditText zipInput, EditText countryInput, EditText notesInput, ScrollView formScroll,
      EditText commentInput) {
    // The 1 is the number of local fields ViewDataBinding tracks, and FormBinding.invalidateAll
    // sets the bit just above it, value 2.
    super(_bindingComponent, _root, 1);
    this.clearButton = clearButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.headerBinding = headerBinding;
    this.addressInput = addressInput;
    this.cityInput = cityInput;
    this.zipInput = zipInput;
    this.countryInput = countryInput;
    this.notesInput = notesInput;
    this.formScroll = formScroll;
    this.commentInput = commentInput;
  }
}
