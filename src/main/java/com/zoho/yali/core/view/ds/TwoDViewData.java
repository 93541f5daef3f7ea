package com.zoho.yali.core.view.ds;

import com.zoho.mickey.ds.Meta;
import com.zoho.mickey.ds.Record;
import com.zoho.mickey.ds.Record.Type;
import com.zoho.mickey.ds.RecordCollectors;
import com.zoho.mickey.ds.ValueTransformer;
import com.zoho.yali.core.view.ViewData;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import lombok.NonNull;

/**
 * TwoDViewData enables to perform transformations on two-dimenssional data
 *
 * @param <T>
 */
public abstract class TwoDViewData<T extends TwoDViewData<T>> extends ViewData<T> implements Closeable {

    /**
     * List of columns to display
     */
    protected List<String> columnNames;
    /**
     * {@link Meta#STRING} etc
     */
    protected Meta[] columnMeta;
    /**
     * Total no of records
     */
    protected long total;
    /**
     * Maximum number of records to return. Defaults to Long.MAX_VALUE
     */
    protected long noOfRecordsToLimit = Long.MAX_VALUE;
    /**
     * No of records to skip from beginning. Defaults to 0
     */
    protected long noOfRecordsToSkip = 0;
    /**
     * Transformations data should go through in sequential order
     */
    protected List<ValueTransformer<?, ?>> transformers;
    /**
     * Whether data is empty or not
     */
    protected boolean isEmpty;
	/**
	 * Type of records passed
	 */
	private final Type recType;
	
	private final List<Record> recordList;
	private final Stream<Record> recordStream;
    
    /**
     * @param recordStream
     * <br>The stream
     * @param recType
     * <br>If Type is IN_MEMORY, Java collections can be used
     */
	public TwoDViewData(@NonNull Stream<Record> recordStream, Type recType ) {
		// In-memory records are drained into a read-only list so getRecords can be called
		// repeatedly. Other types keep the stream, which can be consumed only once.
		if(Type.IN_MEMORY.equals(recType)) {
    		this.recordList = recordStream.collect(RecordCollectors.toReadOnlyList());
    		this.recordStream = null;
    	} else {
    		this.recordStream = recordStream;
    		this.recordList = null;
    	}
        this.transformers = new ArrayList<>();
        this.recType = recType;
    }

    /**
     * @return Records after applying all transformations
     */
    public Stream<Record> getRecords() {
    	Stream<Record> stream = getOriginalData();
        // The transformer list is read now, so transformers added after this call do not affect
        // the returned stream.
        for (ValueTransformer<?, ?> transformer : transformers) {
            // Transformers apply in list order and run lazily as records are pulled.
            stream = stream.map(record -> record.transform(transformer));
        }
        // The skip runs before the limit, so skip 10 with limit 5 yields records 11 to 15 after
        // transformation. A negative value makes Stream throw IllegalArgumentException.
        return stream.skip(noOfRecordsToSkip).limit(noOfRecordsToLimit);
    }

    /**
     * Adds the transformer to the transformers list
     * 
     * @param transformer accepts {@link ValueTransformer} 
     */
    public void transformData(@NonNull ValueTransformer<?, ?> transformer) {
        transformers.add(transformer);
    }

    /**
     * @return Returns the original data without any transformation
     */
    protected Stream<Record> getOriginalData() {
    	if(recType.equals(Type.IN_MEMORY)) {
    		return recordList.stream();
    	} else {
    		// Each call returns this same stream instance, and a second terminal operation on it
    		// throws IllegalStateException.
    		return recordStream;
    	}
        
    }

    /**
     * Closes all resources tied to this instance
     * 
     * @throws IOException 
     */
    @Override
    public void close() throws IOException {
    	// Only streamed data holds a stream, so list-backed instances have nothing to close.
    	if(recordStream != null) {
    		recordStream.close();
    	}
        
    }

	/**
	 * @param columnNames
	 *            List of column names
	 * @return
	 */
	public T columnNames(List<String> columnNames) {
		this.columnNames = columnNames;
		return getThis();
	}

	/**
	 * @param columnMeta
	 *            Column meta
	 * @return
	 */
	public T columnMeta(Meta[] columnMeta) {
		this.columnMeta = columnMeta;
		return getThis();
	}

	/**
	 * @param total
	 *            Total no of records
	 * @return
	 */
	public T total(long total) {
		this.total = total;
		return getThis();
	}

	/**
	 * @param transformers
	 *            Transformations
	 * @return
	 */
	public T transformers(List<ValueTransformer<?, ?>> transformers) {
		// The given list is stored directly and later transformData calls add to it, so it must
		// accept additions.
		this.transformers = transformers;
		return getThis();
	}

	/**
	 * @param isEmpty
	 *            Whether set is to be empty or not
	 * @return
	 */
	public T isEmpty(boolean isEmpty) {
		this.isEmpty = isEmpty;
		return getThis();
	}
	
	/**
	 * @param noOfRecordsToLimit
	 * <br>Number of records to limit .
	 * <br>By default it would be maximum value.
	 * @return
	 */
	public T noOfRecordsToLimit(long noOfRecordsToLimit) {
		this.noOfRecordsToLimit = noOfRecordsToLimit;
		return getThis();
	}
	
	/**
	 * @param noOfRecordsToSkip
	 * <br>No of records to skip from beginning
	 * @return
	 */
	public T noOfRecordsToSkip(long noOfRecordsToSkip) {
		this.noOfRecordsToSkip = noOfRecordsToSkip;
		return getThis();
	}

	/**
	 * Returns list of column names
	 * 
	 * @return
	 */
	public List<String> columnNames() {
		return columnNames;
	}

	/**
	 * Returns array of column meta
	 * 
	 * @return
	 */
	public Meta[] columnMeta() {
		return columnMeta;
	}

	/**
	 * Returns total number of records
	 * 
	 * @return
	 */
	public long total() {
		return total;
	}
	
	/**
	 * @return
	 * <br>Returns number of records to limit
	 */
	public long noOfRecordsToLimit() {
		return noOfRecordsToLimit;
	}
	
	/**
	 * @return
	 * <br>Returns no.of records to skip
	 */
	public long noOfRecordsToSkip() {
		return noOfRecordsToSkip;
	}

	/**
	 * Returns list of {@link ValueTransformer}
	 * 
	 * @return
	 */
	public List<ValueTransformer<?, ?>> transformers() {
		return transformers;
	}

	/**
	 * Returns whether data is empty or not
	 * 
	 * @return
	 */
	public boolean isEmpty() {
		return isEmpty;
	}
	/**
	 * @return
	 * <br>Returns record type
	 */
	public Type recType() {
		return recType;
	}

}
