package com.landero.ecm.engine.util;

/**
 * Measures the duration of a named task.
 */
public class StopWatch {

  private final String name;
  private long startTime;
  private long endTime;

  public StopWatch(String name) {
    this.name = name;
  }

  /**
   * Returns this so that creation and start can be chained.
   */
  public StopWatch start() {
    startTime = System.currentTimeMillis();
    return this;
  }

  public void end() {
    endTime = System.currentTimeMillis();
  }

  /**
   * @return milliseconds between {@link #start()} and {@link #end()}
   */
  public long getDuration() {
    // Before end() is called, endTime is 0 and the result is negative.
    return endTime - startTime;
  }
}
