// Stands in for RxJava 2's Disposable under the obfuscated name io.reactivex.disposables.b_2: what the d.a.* subscribe
// calls return, so that it fits fields typed b_2 and fields typed Disposable alike.
package io.reactivex.disposables;

public interface b_2 extends Disposable {

    /** a b_2 that hands on to a real Disposable */
    final class Of implements b_2 {
        private final Disposable disposable;

        private Of(Disposable disposable) {
            this.disposable = disposable;
        }

        public static b_2 wrap(Disposable disposable) {
            return disposable instanceof b_2 ? (b_2) disposable : new Of(disposable);
        }

        @Override
        public void dispose() {
            disposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposable.isDisposed();
        }
    }
}
