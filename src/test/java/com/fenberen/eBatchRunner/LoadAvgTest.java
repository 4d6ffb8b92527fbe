package com.fenberen.eBatchRunner;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LoadAvgTest {

	@Test
	public void printsTheLoadAverage() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			LoadAvg.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertTrue(Double.parseDouble(printed.toString().trim()) >= 0);
	}
}
