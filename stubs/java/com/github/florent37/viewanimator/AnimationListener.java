// Stand-in for florent37 ViewAnimator (com.github.florent37.viewanimator.AnimationListener).
package com.github.florent37.viewanimator;

public interface AnimationListener {

    /** Told when the first step of a chain starts. */
    interface Start {
        void onStart();
    }

    /** Told when the last step of a chain ends (or the chain is cancelled). */
    interface Stop {
        void onStop();
    }
}
