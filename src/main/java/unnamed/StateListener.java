package unnamed;

/** The listener that ConfigState keeps. */
public interface StateListener {
}
