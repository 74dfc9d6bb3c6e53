package me.Finn1385.ServerProperties.Other;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies an input stream to an output stream until the input ends, on the thread that runs it.
 */
public class SyncPipe implements Runnable {

	private final InputStream in;
	private final OutputStream out;

	public SyncPipe(InputStream in, OutputStream out) {
		this.in = in;
		this.out = out;
	}

	@Override
	public void run() {
		byte[] buffer = new byte[1024];
		try {
			for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
				out.write(buffer, 0, read);
				out.flush();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
