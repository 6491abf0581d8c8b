/*
 * Base exception for git task failures; beside the message and optional cause it keeps an int
 * errorCode in a public field that callers can read.
 */
package net.lorlanor.pkresourcepackagemanager.api.task.git.result.exception;

public class GitTaskException extends Exception {
    public int errorCode;

    public GitTaskException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public GitTaskException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
