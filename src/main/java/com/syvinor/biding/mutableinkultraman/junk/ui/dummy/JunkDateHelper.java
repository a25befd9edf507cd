/*
 * Groups unrelated stateless methods that share no fields and never call each other. They are
 * static greeting printers, clock-order checks that log one of three outcomes from two extra time
 * reads, methods that always throw an unchecked wrapper, Date factories, and fixed ten-step
 * countdown loops. Only printed text, a new Date or an exception leaves any method.
 */
package com.syvinor.biding.mutableinkultraman.junk.ui.dummy;

import java.util.Date;

public class JunkDateHelper {

    /**
     * Ignores args, so null is accepted; each call prints the same line to standard output.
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

    public void checkClockOrderA() {
        long nowA = System.currentTimeMillis();
        // nowA is compared with two fresh reads rather than one, so the < and == tests may see
        // different times. For example, with nowA 100, a second read of 100 fails <, a third read
        // of 101 fails ==, and the else line prints.
        if (System.currentTimeMillis() < nowA) {
            // Reachable only if the wall clock is set back between reads, since currentTimeMillis
            // follows system time.
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedFailureA() {
        try {
            // The checked Exception never escapes as itself; the catch rethrows it as a
            // RuntimeException with it as cause, so callers need no throws clause and find
            // "Failed" through getCause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date createDateA() {
        // Each call builds a new Date for the current time, so two results are separate objects
        // even when their times match.
        return new Date();
    }

    public Date createDateB() {
        return new Date();
    }

    public Date createDateC() {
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

    public void throwWrappedFailureB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date createDateD() {
        return new Date();
    }

    public void throwWrappedFailureC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date createDateE() {
        return new Date();
    }

    public void throwWrappedFailureD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    public void throwWrappedFailureE() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void spinLoopA() {
        // Makes ten passes, from 10 down to 0; the counter is local, so the method returns without
        // any effect.
        int attempts = 10;
        while (attempts > 0) {
            attempts -= 1;
        }
    }

    public void spinLoopB() {
        int attempts = 10;
        while (attempts > 0) {
            attempts -= 1;
        }
    }

    public void spinLoopC() {
        int attempts = 10;
        while (attempts > 0) {
            attempts -= 1;
        }
    }

    public void spinLoopD() {
        int attempts = 10;
        while (attempts > 0) {
            // Runs the same countdown as spinLoopA and changes nothing outside the method.
            attempts -= 1;
        }
    }
}
