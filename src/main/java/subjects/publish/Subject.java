package subjects.publish;

import u1.a.e;

/**
 * 既是事件源，又可以作为 Observer 接收事件。
 */
public abstract class Subject<T> extends u1.a.b<T> implements e<T> {

}
