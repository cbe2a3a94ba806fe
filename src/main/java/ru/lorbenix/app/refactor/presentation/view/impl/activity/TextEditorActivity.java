package ru.lorbenix.app.refactor.presentation.view.impl.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Named only by the screen graph, whose injector for it sets nothing; nothing starts it.
 */
public class TextEditorActivity extends AppCompatActivity {
}
