/*
 * Looks up several words in an on-disk word index and returns the page numbers where all the words
 * occur together at consecutive positions. search opens an IndexReader for one table and field. It
 * loads one leaf per word through readChunk, which turns a word into a chunk file, an address and
 * a length, and reads those bytes. It then closes the reader and merges the leaves into a
 * PostingList. The range argument picks short-position or byte-position leaves through pageMode,
 * and loading and merging must use the same kind. Chunk files opened by readChunk stay in a map
 * keyed by file id for the life of the instance.
 */
package com.jaltetix.cache;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.jaltetix.codec.DocumentFile;
import com.jaltetix.index.search.IndexReader;
import com.radaee.util.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class SearchIndexReader
{
	/**
	 * Base directory and book folder; search joins them with the table name as root/book/table,
	 * and that joined path is also the prefix readChunk uses for chunk files.
	 */
	private String root;
	private String book;

	public SearchIndexReader(String root, String book)
	{
		this.root = root;
		this.book = book;
	}

	/**
	 * Every word must be found for a non-null result; range only selects the leaf kind, and
	 * id2size is the number of blocks per page used when converting blocks to pages.
	 */
	public PostingList search(String[] words, String table, String field, int range, int id2size)
	{
		String path = this.root + "/" + this.book + "/" + table;
		int check = FirebaseInstanceId$1.subSequence();
		// The index file sits under the table directory, named by the field plus a suffix returned
		// by the helper call.
		String indexPath = path + "/" + field + FirebaseInstanceId$1.subSequence(11, check*2%check!=0?FirebaseInstanceId$1.subSequence(4, "ba732>hi:7oi$!(w -.-+.x#&\177|'c;1:2d<7lmn"):"%eiv");
		IndexReader indexReader = new IndexReader();
		// A negative open result returns null before any leaf is loaded.
		if (indexReader.open(indexPath) < 0)
			return null;
		PostingList result;
		ShortLeafPage[] leaf = null;
		LeafPage [] leaf2 = null;
		// pageMode is evaluated again after close with the same range, so the merge always matches
		// the leaf kind that was loaded; a null leaf array makes the merge return null.
		if(pageMode(range)==0)
			leaf = loadShortPostings(indexReader, path, field, words);
		else
			leaf2 = loadBytePostings(indexReader, path, field, words);
		// The reader is closed before merging because the merge only needs the leaves already in
		// memory; cached chunk files are not closed here.
		indexReader.close();
		if (pageMode(range)==0)
			result = mergeShortPages(leaf, id2size);
		else
			result = mergeBytePages(leaf2, id2size);
		return result;
	}
	
	/**
	 * Loads one short-position leaf per word, in word order; the first word without a chunk makes
	 * the whole array null, so one missing word cancels the search.
	 */
	private ShortLeafPage[] loadShortPostings(IndexReader indexReader, String indexTable, String indexField, String[] words)
	{
		int size=words.length;
		ShortLeafPage[] leaf = new ShortLeafPage [size];

		for(int i=0;i<size;i++)
		{
			byte [] pack = readChunk(indexReader, indexTable, indexField, words[i]);
			if(pack==null)
				return null;
			leaf[i]=new ShortLeafPage(pack);
			if(leaf[i]==null)
				return null;
		}
		return leaf;
	}
	/**
	 * Byte-position twin of loadShortPostings with the same null rule.
	 */
	private LeafPage[] loadBytePostings(IndexReader indexReader, String indexTable, String indexField, String[] words)
	{
		int size=words.length;
		LeafPage [] leaf = new LeafPage [size];
		
		for(int i=0;i<size;i++)
		{
			byte [] pack = readChunk(indexReader, indexTable, indexField, words[i]);
			if(pack==null)
				return null;
			leaf[i]=new LeafPage(pack);
			if(leaf[i]==null)
				return null;
		}
		return leaf;
	}

	private byte[] readChunk(IndexReader indexReader, String indexTable, String indexField, String word)
	{
		if(indexReader==null)
			return null;
		
		long [] params = new long[2];
		byte [] word_bytes = null;
		try {
			int check = FirebaseInstanceId$1.subSequence();
			// If the charset is unsupported the exception is swallowed and word_bytes stays null,
			// and that null is passed to the lookup as is.
			word_bytes = word.getBytes(FirebaseInstanceId$1.subSequence(8, check*2%check==0?"]]L&4":FirebaseInstanceId$1.subSequence(120, ">k?9j<ij-33``(26l:'3io<\")(  ''&s+z+.")));
		}
		catch(UnsupportedEncodingException e) {
		}
		// Any nonzero lookup result means the word is absent; on success params[0] holds the byte
		// address and params[1] packs two 32-bit values.
		if(indexReader.search(word_bytes, params)!=0)
			return null;
		
		long addr = params[0];
		// The high 32 bits give the chunk file id and the low 32 bits the value passed to read;
		// e.g. params[1] = 0x0000000300000040 gives file_id 3 and file_pos 64.
		int file_id = (int)(params[1]>>32);
		int file_pos = (int)(params[1]&0xffffffff);
		
		int check = FirebaseInstanceId$1.subSequence();
		String chunkPath=indexTable+"/"+indexField+String.format(FirebaseInstanceId$1.subSequence(15, check*5%check==0?",5!!w:qwc":FirebaseInstanceId$1.subSequence(109, "+*,4k1dccl5`:oa?dm=:17`e?54?<0m5lh5$pp&")), file_id);
		DocumentFile doc;
		// The cache is keyed by file id alone, so a later lookup with the same id reuses the file
		// already opened even if chunkPath differs.
		if(cache.containsKey(file_id))
			doc=cache.get(file_id);
		else
		{
			check = FirebaseInstanceId$1.subSequence();
			doc=new DocumentFile(chunkPath, FirebaseInstanceId$1.subSequence(-68, check*5%check!=0?StringDecoder.decode("m3ohllm\"<w w\";#.z.6%x('-`:441020>:8=", 9):"n\177"));
			cache.put(file_id, doc);
		}
		// Seeks to the absolute address (origin 0) first, because a shared cached file keeps the
		// position left by its previous read.
		doc.seek(addr, 0);
		return doc.read(file_pos);
	}
	
	// Intersects the block lists of all words and keeps the blocks where the
	// words occur at consecutive positions, then turns blocks into page numbers.
	private PostingList mergeShortPages(ShortLeafPage [] leafs, int pgSize)
	{
		int[] blocks=null;

		if(leafs==null)
			return null;
		int leaf_num=leafs.length;
		// A single word needs no intersection; its offsets are used directly, and the page
		// conversion below then rewrites that leaf's own offsets array in place.
		if(leaf_num==1)
			blocks=leafs[0].offsets;
		else
		{
			// The leaf with the fewest blocks drives the walk, and ties keep the earliest; if no
			// count is below 100000000, blocks stay null and the method returns null.
			int min_index=0;
			int blocks_min=100000000;
			for(int i=0;i<leaf_num;i++)
			{
				if(leafs[i].count<blocks_min)
				{
					blocks_min=leafs[i].count;
					min_index=i;
				}
			}
			if(blocks_min!=100000000)
			{
				// Initial capacity is the smallest count capped at 100000; the array grows by
				// 100000 whenever it fills.
				if(blocks_min>100000)
					blocks_min=100000;
				int[] indices=new int[leaf_num];
				int[] blockIndices=new int[leaf_num];
				blocks=new int[blocks_min];
	
				for(int i=0;i<leaf_num;i++)
					indices[i]=0;
	
				int blocks_found=0;
				// lastBlock is the lowest block the driving leaf may still match; it is raised
				// when another leaf has jumped past blockB.
				int lastBlock=leafs[min_index].offsets[indices[min_index]];
	
				mainLoop:
				while(indices[min_index]<leafs[min_index].count)
				{
					int blockB=leafs[min_index].offsets[indices[min_index]];
	
					if(blockB<lastBlock)
					{
						indices[min_index]++;
						continue;
					}
	
					// advance the other leaves to their first block not below blockB
					int blockC=0;
					leafsLoop:
					for(int leafIndex=0;leafIndex<leaf_num;leafIndex++)
					{
						if(leafIndex==min_index)
							continue;
	
						// Indices only move forward, so each leaf is scanned once over the whole
						// walk; this relies on every leaf's offsets being ascending.
						do
						{
							if(leafs[leafIndex].offsets[indices[leafIndex]]>=blockB)
							{
								if(leafs[leafIndex].offsets[indices[leafIndex]]>blockB)
									blockC=leafs[leafIndex].offsets[indices[leafIndex]];
								else
									blockC=0;
								break;
							}
							indices[leafIndex]++;
						} while(indices[leafIndex]<leafs[leafIndex].count);
						// Any leaf running out of blocks ends the whole walk, since no later block
						// can then be shared by all leaves.
						if(indices[leafIndex]>=leafs[leafIndex].count)
							break mainLoop;
						if(blockC==0)
							continue leafsLoop;
						// A leaf whose current block is above blockB stops the check early and its
						// block becomes the new lastBlock; blockC 0 means the leaf holds blockB
						// exactly.
						break;
					}
	
					if(blockC!=0)
						lastBlock=blockC;
					else
					{
						// every leaf holds blockB: look for the words at consecutive positions
						for(int i=0;i<leaf_num;i++)
							blockIndices[i]=0;
						// blockA is the lowest leaf-0 start position still worth trying; a match
						// needs leaf k at start plus k.
						short blockA=leafs[0].blocks.get(indices[0])[0];
						boolean found=false;
						while(blockIndices[0]<leafs[0].blockSizes[indices[0]])
						{
							short pos=leafs[0].blocks.get(indices[0])[blockIndices[0]];
							if(pos<blockA)
							{
								blockIndices[0]++;
								continue;
							}
							boolean matched=false;
							boolean exhausted=false;
							int leafIndex=1;
							positionsLoop:
							while(leafIndex<leaf_num)
							{
								do
								{
									short next=leafs[leafIndex].blocks.get(indices[leafIndex])[blockIndices[leafIndex]];
									// If the first position above pos is exactly pos+1, the chain
									// extends; otherwise blockA becomes next-leafIndex. E.g. leaf
									// 0 {3,10} and leaf 1 {7,11}: 7 sets blockA to 6, then start
									// 10 meets 11 and matches.
									if(next>pos)
									{
										if(next==pos+1)
										{
											pos=next;
											matched=true;
										}
										else
										{
											blockA=(short)(next-leafIndex);
											matched=false;
										}
										leafIndex++;
										continue positionsLoop;
									}
									blockIndices[leafIndex]++;
								} while(blockIndices[leafIndex]<leafs[leafIndex].blockSizes[indices[leafIndex]]);
								// A leaf with no position above pos in this block ends the search
								// for this block.
								exhausted=true;
								break;
							}
							if(exhausted)
								break;
							// matched holds only the outcome for the last leaf compared.
							if(matched)
							{
								found=true;
								break;
							}
							blockIndices[0]++;
						}
	
						// A block is recorded once even if the driving leaf lists it repeatedly.
						if(found&&(blocks_found==0||blocks[blocks_found-1]!=leafs[min_index].offsets[indices[min_index]]))
						{
							// A full array grows by 100000 and the old entries are copied; e.g.
							// capacity 3 becomes 100003 at the fourth match.
							if(blocks_found>=blocks_min)
							{
								blocks_min+=100000;
								int []old_blocks=blocks;
								blocks=new int[blocks_min];
								for(int i=0;i<blocks_min-100000;i++)
									blocks[i]=old_blocks[i];
							}
							blocks[blocks_found++]=leafs[min_index].offsets[indices[min_index]];
						}
					}
					indices[min_index]++;
				}
				blocks=copyBlocks(blocks, blocks_found);
			}
		}
		if(blocks==null)
			return null;
		int val;
		int blocks_new_size=0;
		for(int i=0;i<blocks.length;i++)
		{
			// Block b maps to page ceil(b/pgSize)-1, e.g. with pgSize 50, blocks 1..50 give page 0
			// and 51 gives page 1; equal neighbouring pages collapse, written back into the same
			// array with blocks_new_size as its length.
			val=(blocks[i]+pgSize-1)/pgSize-1;
			if(blocks_new_size==0 ||val!=blocks[blocks_new_size-1])
				blocks[blocks_new_size++]=val;
		}
		return new PostingList(blocks, blocks_new_size);
	}

	private static int[] copyBlocks(int [] blocks, int count_usable)
	{
		// Zero usable entries yields null rather than an empty array, and the merge then returns
		// null.
		if(count_usable==0)
			return null;
		int[] ret=new int[count_usable];
		for(int i=0;i<count_usable;i++)
			ret[i]=blocks[i];
		return ret;
	}

	/**
	 * Same walk as mergeShortPages over byte positions, which are compared as signed bytes.
	 */
	private PostingList mergeBytePages(LeafPage [] leafs, int pgSize)
	{
		int[] blocks=null;
  
		if(leafs==null)
			return null;
		int leaf_num=leafs.length;

		if(leaf_num==1)
			blocks=leafs[0].offsets;
		else
		{
			int min_index=0;
			int blocks_min=100000000;
			for(int i=0;i<leaf_num;i++)
			{
				if(leafs[i].count<blocks_min)
				{
					blocks_min=leafs[i].count;
					min_index=i;
				}
			}
			if(blocks_min!=100000000)
			{
				if(blocks_min>100000)
					blocks_min=100000;
	
	
				int[] indices=new int[leaf_num];
				int[] blockIndices=new int[leaf_num];
				blocks=new int[blocks_min];
	
				for(int i=0;i<leaf_num;i++)
					indices[i]=0;
	
				int blocks_found=0;
				int lastBlock=leafs[min_index].offsets[indices[min_index]];
	
				mainLoop:
				while(indices[min_index]<leafs[min_index].count)
				{
					int blockB=leafs[min_index].offsets[indices[min_index]];
	
					if(blockB<lastBlock)
					{
						indices[min_index]++;
						continue;
					}
	
					// advance the other leaves to their first block not below blockB
					int blockC=0;
					leafsLoop:
					for(int leafIndex=0;leafIndex<leaf_num;leafIndex++)
					{
						if(leafIndex==min_index)
							continue;
						
						do
						{
							if(leafs[leafIndex].offsets[indices[leafIndex]]>=blockB)
							{
								if(leafs[leafIndex].offsets[indices[leafIndex]]>blockB)
									blockC=leafs[leafIndex].offsets[indices[leafIndex]];
								else
									blockC=0;
								break;
							}
							indices[leafIndex]++;
						} while(indices[leafIndex]<leafs[leafIndex].count);
						if(indices[leafIndex]>=leafs[leafIndex].count)
							break mainLoop;
						if(blockC==0)
							continue leafsLoop;
						break;
					}

					if(blockC!=0)
						lastBlock=blockC;
					else
					{
						// every leaf holds blockB: look for the words at consecutive positions
						for(int i=0;i<leaf_num;i++)
							blockIndices[i]=0;
						byte blockA=leafs[0].blocks.get(indices[0])[0];
						boolean found=false;
						while(blockIndices[0]<leafs[0].blockSizes[indices[0]])
						{
							byte pos=leafs[0].blocks.get(indices[0])[blockIndices[0]];
							if(pos<blockA)
							{
								blockIndices[0]++;
								continue;
							}
							boolean matched=false;
							boolean exhausted=false;
							int leafIndex=1;
							positionsLoop:
							while(leafIndex<leaf_num)
							{
								do
								{
									byte next=leafs[leafIndex].blocks.get(indices[leafIndex])[blockIndices[leafIndex]];
									if(next>pos)
									{
										if(next==pos+1)
										{
											pos=next;
											matched=true;
										}
										else
										{
											blockA=(byte)(next-leafIndex);
											matched=false;
										}
										leafIndex++;
										continue positionsLoop;
									}
									blockIndices[leafIndex]++;
								} while(blockIndices[leafIndex]<leafs[leafIndex].blockSizes[indices[leafIndex]]);
								exhausted=true;
								break;
							}
							if(exhausted)
								break;
							if(matched)
							{
								found=true;
								break;
							}
							blockIndices[0]++;
						}

						if(found&&(blocks_found==0||blocks[blocks_found-1]!=leafs[min_index].offsets[indices[min_index]]))
						{
							if(blocks_found>=blocks_min)
							{
								blocks_min+=100000;
								int []old_blocks=blocks;
								blocks=new int[blocks_min];
								for(int i=0;i<blocks_min-100000;i++)
									blocks[i]=old_blocks[i];
							}
							blocks[blocks_found++]=leafs[min_index].offsets[indices[min_index]];
						}
					}
					indices[min_index]++;
				}
				blocks=copyBlocks(blocks, blocks_found);
			}
		} // if leaf_num==1 else
		if(blocks==null)
			return null;

		int val;
		int blocks_new_size=0;
		for(int i=0;i<blocks.length;i++)
		{
			val=(blocks[i]+pgSize-1)/pgSize-1;
			if(blocks_new_size==0||val!=blocks[blocks_new_size-1])
				blocks[blocks_new_size++]=val;
		}
		return new PostingList(blocks, blocks_new_size);
	}	
  
	// 0 selects short position pages, anything else byte position pages
	private static int pageMode(int range_mode)
	{
		// -1 and any value up to 256 except -2 and -3 select byte leaves (1); -2, -3 and values
		// above 256 select short leaves (0). For example, 256 gives 1 and 257 gives 0.
		if(range_mode==-1)
			return 1;
		if(range_mode==(-2) ||range_mode==(-3))
			return 0;
		if(range_mode<=256)
			return 1;
		return 0;
	}

	private int cacheLimit = 10;
	// open chunk files, keyed by file id
	private Map<Integer, DocumentFile> cache = new HashMap<Integer, DocumentFile>();
}
