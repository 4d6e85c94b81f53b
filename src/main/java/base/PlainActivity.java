package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen with no binding: it sets its own content view.
 */
public class PlainActivity extends AppCompatActivity {
}
