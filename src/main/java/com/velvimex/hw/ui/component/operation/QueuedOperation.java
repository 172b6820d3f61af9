package com.velvimex.hw.ui.component.operation;

/**
 * One operation of an OperationQueue; getAction tells what it does.
 */
public interface QueuedOperation {
	void execute();

	int getAction();
}
