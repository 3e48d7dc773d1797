package unnamed;

import kotlin.jvm.functions.Function0;

/** A call that gives a value: Kotlin's Function0 under the name the Java actions implement. */
public interface Supplier<R> extends Function0<R> {
}
