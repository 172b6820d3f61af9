/*
 * Observable that pushes the Integer 1, 2 or 3 to registered observers. setChanged is called first
 * because Observable.notifyObservers does nothing unless the changed flag is set.
 */
package com.velvimex.hw.app;

import java.util.Observable;

public class StateNotifier extends Observable {

    public void notifyStateOne() {
        this.setChanged();
        this.notifyObservers(Integer.valueOf(1));
    }

    public void notifyStateTwo() {
        this.setChanged();
        this.notifyObservers(Integer.valueOf(2));
    }

    public void notifyStateThree() {
        this.setChanged();
        this.notifyObservers(Integer.valueOf(3));
    }

}
