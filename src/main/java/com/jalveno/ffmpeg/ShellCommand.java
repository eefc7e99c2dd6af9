package com.jalveno.ffmpeg;

import java.util.Arrays;
import java.util.Map;

class ShellCommand {
    /**
     * Starts a process for the given command.
     *
     * @param commandString
     *            the command string
     * @param environmentVars
     *            the environment vars
     * @return the process, or null if it could not be started
     */
    Process run(String commandString[], Map<String, String> environmentVars) {

        Process process = null;
        // Any Throwable is logged and swallowed, so callers see a failure only as a null return.
        try {

            ProcessBuilder pb = new ProcessBuilder(commandString);
            if (environmentVars != null) {
                Map<String, String> environment = pb.environment();

                // Given variables override inherited ones with the same name.
                environment.putAll(environmentVars);
            }
            process = pb.start();


        } catch (Throwable e) {
            Log.e("Exception while trying to run: " + Arrays.toString(commandString), e);
        }


        return process;
    }
}
