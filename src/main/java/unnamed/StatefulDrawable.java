package unnamed;

public final class StatefulDrawable extends BaseStateDrawable {

    public StatefulDrawable() {
    }

    @Override
    public final boolean isStateful() {
        return true;
    }
}
