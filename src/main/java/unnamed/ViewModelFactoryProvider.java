/*
 * Factory that ignores the requested model class and chooses the view model by kind alone: kind 0
 * yields a ToggleViewModel built with true, and any other kind a new PlainViewModel.
 */
package unnamed;

import lombok.RequiredArgsConstructor;

/**
 * Lombok generates a constructor that takes the single final field, kind.
 */
@RequiredArgsConstructor
public final class ViewModelFactoryProvider implements ShapeModel2 {
    public final int kind;

    @Override
    public ScreenViewModel create(final Class modelClass) {
        switch (this.kind) {
            case 0:
                return new ToggleViewModel(true);
            default:
                return new PlainViewModel();
        }
    }

    @Override
    public ScreenViewModel create(final Class modelClass, final CreationExtras extras) {
        // Both branches delegate to the one-argument create, so the extras are not used.
        switch (this.kind) {
            case 0:
                return create(modelClass);
            default:
                return create(modelClass);
        }
    }
}
