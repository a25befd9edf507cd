/*
 * Activity whose only lifecycle work is setting its content view from a literal layout id when
 * created. Its remaining methods are independent of the lifecycle and of one another: two static
 * printers, methods that always throw, Date factories, clock checks and ten-step countdowns. None
 * reads or writes fields, so they can be called before or after onCreate with the same results.
 */
package com.syvinor.biding.mutableinkultraman.junk.ui.dummy;

import android.app.Activity;
import android.os.Bundle;

import java.util.Date;

public class JunkScreenActivity
        extends Activity {

    /**
     * Static and unused by the activity's own lifecycle; prints one fixed line regardless of args.
     */
    public static void printGreetingOne(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingTwo(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedFailureA() {
        try {
            // Always propagates as a RuntimeException; if called on the main thread without a
            // catch, it ends the process like any uncaught exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void throwWrappedFailureB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date createDateA() {
        // A new Date is made per call, so each result holds the time at which it was requested.
        return new Date();
    }

    public void throwWrappedFailureC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date createDateB() {
        return new Date();
    }

    public Date createDateC() {
        return new Date();
    }

    public Date createDateD() {
        return new Date();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The super call must come first, because Activity requires it to run during onCreate or
        // it throws SuperNotCalledException.
        super.onCreate(savedInstanceState);

        // The layout is given as a literal resource id, so it must match an id present in this
        // build's resource table; otherwise setContentView throws Resources.NotFoundException.
        setContentView(2131558495);
    }

    public void throwWrappedFailureD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date createDateE() {
        return new Date();
    }

    public void checkClockOrderA() {
        long nowA = System.currentTimeMillis();
        // Two later reads feed the two tests, so the printed message reflects whichever read each
        // test saw, not a single snapshot.
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date createDateF() {
        return new Date();
    }

    public void checkClockOrderB() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockOrderC() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void spinLoopA() {
        // Counts from 10 to 0 in ten steps with a local counter; nothing else changes.
        int remainingAttempts = 10;
        while (remainingAttempts > 0) {
            remainingAttempts -= 1;
        }
    }

    public void spinLoopB() {
        int remainingAttempts = 10;
        while (remainingAttempts > 0) {
            remainingAttempts -= 1;
        }
    }

    public void spinLoopC() {
        int remainingAttempts = 10;
        while (remainingAttempts > 0) {
            remainingAttempts -= 1;
        }
    }

    public void spinLoopD() {
        int remainingAttempts = 10;
        while (remainingAttempts > 0) {
            remainingAttempts -= 1;
        }
    }

    /**
     * Last of five identical countdowns; as in the others, the work ends when remainingAttempts
     * hits 0.
     */
    public void spinLoopE() {
        int remainingAttempts = 10;
        while (remainingAttempts > 0) {
            remainingAttempts -= 1;
        }
    }
}
