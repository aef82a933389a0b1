/*
 * Runs a command through Runtime.exec and returns its exit status with its captured output.
 * execute builds a ProcessOutput, which starts one StreamReader thread for stdout and one for
 * stderr. Each reader appends its chunks to one shared StringBuilder under the ProcessOutput lock,
 * so the two streams are interleaved in arrival order rather than kept apart. waitForExit waits
 * for the process and then joins both readers before the text is read. Any failure is caught and
 * printed, so a caller still gets a CommandResult.
 */
package app.shell;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommandRunner {
    /**
     * The runner holds no state; each execute call gets its own ProcessOutput, so concurrent calls
     * do not share buffers.
     */
    public static final CommandRunner INSTANCE = new CommandRunner();

    public static CommandRunner getInstance() {
        return INSTANCE;
    }

    public CommandResult execute(String command) {
        // -273 remains the status when the command could not be run
        int status = -273;
        String msg = "";
        try {
            // The string is split on whitespace and run without a shell, so pipes, redirects and
            // quoting are not interpreted.
            Process process = Runtime.getRuntime().exec(command);
            ProcessOutput output = new ProcessOutput(process);
            status = output.waitForExit();
            // waitForExit also waits for the reader threads to finish, so the text returned here
            // holds all of the output.
            msg = output.getOutput();
            process.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new CommandResult(status, msg);
    }

    public static class ProcessOutput {
        public final Process process;
        public final StringBuilder buffer;
        private final StreamReader stdoutReader;
        private final StreamReader stderrReader;

        /**
         * Readers start at once so both pipes are drained while the process runs; without
         * draining, a process that fills a pipe could block and waitFor would never return.
         */
        public ProcessOutput(Process process) {
            buffer = new StringBuilder();
            this.process = process;
            stdoutReader = new StreamReader(process.getInputStream(), this);
            stdoutReader.start();
            stderrReader = new StreamReader(process.getErrorStream(), this);
            stderrReader.start();
        }

        /**
         * Both reader threads call this concurrently, and StringBuilder is not thread-safe, hence
         * the lock.
         */
        public synchronized void append(String text) {
            buffer.append(text);
        }

        public synchronized String getOutput() {
            return buffer.toString();
        }

        public int waitForExit() throws InterruptedException {
            int exit = process.waitFor();
            stdoutReader.join();
            stderrReader.join();
            return exit;
        }
    }

    public static class StreamReader extends Thread {
        public final InputStream stream;
        public final ProcessOutput output;

        public StreamReader(InputStream stream, ProcessOutput output) {
            this.stream = stream;
            this.output = output;
        }

        @Override
        public void run() {
            super.run();
            InputStream bis = new BufferedInputStream(stream);
            byte[] bytes = new byte[4096];
            try {
                int n;
                // read returns -1 only once the process closes that stream, which ends the thread
                // and lets join return.
                while ((n = bis.read(bytes)) != -1) {
                    output.append(new String(bytes, 0, n));
                }
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static class CommandResult {
        public int status;
        public String message;

        public CommandResult(int status, String message) {
            this.status = status;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "status=" + status +
                    ", msg='" + message + '\'' +
                    '}';
        }
    }
}
