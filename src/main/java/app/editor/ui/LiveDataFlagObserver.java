/*
 * LiveData observer tied to an EditVideoHost; onChanged casts each value to Integer and reads the
 * host's flag.
 */
package app.editor.ui;

public final class LiveDataFlagObserver<T> implements androidx.lifecycle.Observer {

	public final EditVideoHost host;

	public LiveDataFlagObserver(EditVideoHost host) {
		this.host = host;
	}

	@Override
	public void onChanged(Object it) {
		Integer dur = (Integer) it;
		boolean flag = host.flag;
	}
}
