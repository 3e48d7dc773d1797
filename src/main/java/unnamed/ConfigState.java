/*
 * Holds a mutable bundle of state: a counter, a tag, a flag array, an active and a pending
 * StateRecord, and one listener. All of them are public and set directly by callers.
 */
package unnamed;

public class ConfigState {

    public int count = 0;
    public String tag = null;
    public boolean[] flags = null;
    public StateRecord active = new StateRecord();
    public StateRecord pending = new StateRecord();
    public StateListener listener = null;


    //参数未使用，直接返回当前的监听器
    public StateListener resolveListener(StateListener listener) {
        // The result is whatever is stored in this.listener, which is null until a caller assigns
        // one.
        if(null == this.listener){
            return null;
        }else {
            return this.listener;
        }
    }



}
