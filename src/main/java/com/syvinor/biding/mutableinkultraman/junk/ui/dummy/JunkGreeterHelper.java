/*
 * Collects standalone methods with no fields and no calls between them. They are four static
 * printers, five clock checks that print which of three relations held between a saved time and
 * later reads, two methods that always throw, five Date factories, and four ten-step countdown
 * loops. Every method can be called in any order and from any thread, because none touches shared
 * state.
 */
package com.syvinor.biding.mutableinkultraman.junk.ui.dummy;

import java.util.Date;

public class JunkGreeterHelper {

    /**
     * args is never read, so any array or null gives the same single line of output.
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

    /**
     * Same output as the other three printers; nothing distinguishes them at run time.
     */
    public static void printGreetingFour(String[] args) {
        System.out.println("Hello");
    }

    public Date createDateA() {
        return new Date();
    }

    public void checkClockOrderA() {
        // The saved time is checked against two separate later reads. With nowA 500, a read of 499
        // prints the first message; a read of 500 then 500 prints the second; reads of 500 then
        // 502 print the third.
        long nowA = System.currentTimeMillis();
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockOrderB() {
        long nowA = System.currentTimeMillis();
        // Uses the same three-way test as checkClockOrderA, so the result depends only on timing
        // between the three reads.
        if (System.currentTimeMillis() < nowA) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == nowA) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrappedFailureA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Always ends in a RuntimeException whose cause is the original checked Exception, so
            // a caller catching only Exception subclasses other than RuntimeException will not
            // catch it.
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

    public Date createDateB() {
        // Returns a fresh Date for the moment of the call; mutating it does not affect later
        // results.
        return new Date();
    }

    public void throwWrappedFailureB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date createDateC() {
        return new Date();
    }

    public Date createDateD() {
        return new Date();
    }

    public Date createDateE() {
        return new Date();
    }

    public void spinLoopA() {
        // The loop stops once waitTime reaches 0, after exactly ten decrements, and leaves no
        // trace.
        int waitTime = 10;
        while (waitTime > 0) {
            waitTime -= 1;
        }
    }

    public void spinLoopB() {
        int waitTime = 10;
        while (waitTime > 0) {
            waitTime -= 1;
        }
    }

    public void spinLoopC() {
        int waitTime = 10;
        while (waitTime > 0) {
            waitTime -= 1;
        }
    }

    public void spinLoopD() {
        int waitTime = 10;
        while (waitTime > 0) {
            // The final decrement makes waitTime 0, the condition fails, and the method returns.
            waitTime -= 1;
        }
    }
}
