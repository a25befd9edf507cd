/*
 * Bundles independent methods that share no state and do not call each other. There are three
 * static printers, six methods that always throw a wrapped exception, seven clock checks that
 * print one of three messages from repeated time reads, two Date factories, and two loops that
 * count up to ten. Only printed text, a new Date or a thrown exception leaves any method.
 */
package com.syvinor.biding.mutableinkultraman.junk.ui.dummy;

import java.util.Date;

public class JunkTimerHelper {

    /**
     * args is ignored; the call prints one fixed line.
     */
    public static void printGreetingOne(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreetingThree(String[] args) {
        System.out.println("Hello");
    }

    public void throwWrappedFailureA() {
        // The throw and the catch sit in the same block, so the catch always runs and the method
        // never returns normally.
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping keeps the original as cause, so a stack trace shows both the
            // RuntimeException and the inner "Failed" Exception.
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

    public void throwWrappedFailureC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockOrderA() {
        // nowA is the baseline; each test below takes its own new reading, so up to three distinct
        // times are involved.
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            // Printed only if the clock moved backwards between the first two reads, as after a
            // system time change.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            // Needs the third read to equal nowA, for example 700 then 700; when the second read
            // was already 700, a later tick to 701 sends control to the else line instead.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedFailureD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    public void checkClockOrderD() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date createDateA() {
        // Returns a new Date set to the time of the call.
        return new Date();
    }

    public void checkClockOrderE() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockOrderF() {
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date createDateB() {
        return new Date();
    }

    public void throwWrappedFailureE() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void checkClockOrderG() {
        // Same three-way comparison as the other clock checks; results vary from call to call with
        // timing.
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedFailureF() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void spinLoopA() {
        // Counts up rather than down: 0 to 10 in ten increments, ending when time equals 10.
        int time = 0;
        while (time < 10) time += 1;
    }

    public void spinLoopB() {
        // Identical to spinLoopA; the local counter leaves the method unchanged by its run.
        int time = 0;
        while (time < 10) time += 1;
    }
}
