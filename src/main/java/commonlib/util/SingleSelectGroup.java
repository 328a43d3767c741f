package commonlib.util;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps exactly one of its views selected, addressed by the order they were added in.
 */
public class SingleSelectGroup<T extends View> {
    private final List<T> views = new ArrayList<>();

    public void add(T view) {
        views.add(view);
    }

    public void select(int index) {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setSelected(i == index);
        }
    }
}
