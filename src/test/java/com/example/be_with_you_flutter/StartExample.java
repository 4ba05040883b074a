/*
 * Runs one evaluation from the command line: app id, text and audio file path come from system
 * properties, and every recorded event is printed before the activity pauses.
 */
package com.example.be_with_you_flutter;

import java.nio.file.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches MainActivity and plays the Dart side (README). */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        MainActivityTest app = new MainActivityTest();
        app.evaluate(System.getProperty("appId"), System.getProperty("text"), Files.readAllBytes(Path.of(System.getProperty("audio"))));
        app.events.forEach(System.out::println);
        app.controller.pause();
    }
}
