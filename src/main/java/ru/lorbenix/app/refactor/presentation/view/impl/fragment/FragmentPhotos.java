package ru.lorbenix.app.refactor.presentation.view.impl.fragment;

import android.support.v4.app.Fragment;

/**
 * Named only by the screen graph, whose injector for it sets nothing; no screen shows it.
 */
public class FragmentPhotos extends Fragment {
}
