package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Pairs a view model class with the function that creates it from creation extras.
 */
public final class ViewModelInitializer<T extends ViewModel> {

    public final Class<T> clazz;
    public final Function1<CreationExtras, T> initializer;

    /**
     * Takes the class and the function that creates its view model.
     */
    public ViewModelInitializer(Class clazz, Function1<CreationExtras, T> initializer) {
        this.clazz = clazz;
        this.initializer = initializer;
    }
}
