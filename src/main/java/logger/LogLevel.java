/*
 * Two levels; LoggerSettings starts at FULL.
 */
package logger;

public enum LogLevel {

    FULL, NONE
}
