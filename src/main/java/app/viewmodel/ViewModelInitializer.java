package app.viewmodel;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.x_2;

import m4.l_2;

/**
 * Pairs a view model class with the function that creates it from creation extras.
 */
public final class ViewModelInitializer<T extends a0_2> {

    public final Class<T> clazz;
    public final l_2<CreationExtras, T> initializer;

    /**
     * Only the class is taken. The creation function is always the shared default x_2.c_3.
     */
    public ViewModelInitializer(Class clazz) {
        x_2 defaultInitializer = x_2.c_3;
        this.clazz = clazz;
        this.initializer = defaultInitializer;
    }
}
