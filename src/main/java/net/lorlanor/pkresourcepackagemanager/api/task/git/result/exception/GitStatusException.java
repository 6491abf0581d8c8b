/*
 * Failure of a git status task, carrying a message, an int error code and optionally a cause.
 */
package net.lorlanor.pkresourcepackagemanager.api.task.git.result.exception;

public class GitStatusException extends GitTaskException {
    public GitStatusException(String s, int errorCode) {
        super(s, errorCode);
    }

    public GitStatusException(String s, Throwable throwable, int errorCode) {
        super(s, throwable, errorCode);
    }
}
