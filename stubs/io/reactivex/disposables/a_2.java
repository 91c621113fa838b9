// Stands in for RxJava 2's CompositeDisposable under the obfuscated name io.reactivex.disposables.a_2 (the real class
// is final): hands on to a CompositeDisposable.
package io.reactivex.disposables;

public final class a_2 implements Disposable {
    private final CompositeDisposable set = new CompositeDisposable();

    /** add */
    public boolean b(Disposable disposable) {
        return set.add(disposable);
    }

    @Override
    public void dispose() {
        set.dispose();
    }

    @Override
    public boolean isDisposed() {
        return set.isDisposed();
    }
}
