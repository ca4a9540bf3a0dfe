package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the tracing, spelling and maths quiz screens.
 */
public class BaseActivity extends AppCompatActivity {
}
