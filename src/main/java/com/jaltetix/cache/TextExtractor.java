package com.jaltetix.cache;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.jaltetix.codec.DocumentFile;
import com.radaee.util.StringDecoder;

public final class TextExtractor
{
	public static String[] extractWords(String contentRoot,String book,int wordLen,PostingList pl1,PostingList pl2)
	{
		int size1, size2;
		if((pl1==null||pl1.ids.length==0)&&(pl2==null||pl2.ids.length==0))
			return null;
		size1=pl1==null?0:pl1.ids.length;
		size2=pl2==null?0:pl2.ids.length;
		
		int check=StringDecoder.seed();
		byte[] words1=readWordFile(contentRoot, book, StringDecoder.decode(check*5%check==0?"hlga}(wzl":FirebaseInstanceId$1.subSequence(53, "qw.},|),0*~rsowp!\177jq*})azy|b31`fm54n"), 129));
		check=StringDecoder.seed();
		byte[] words2=readWordFile(contentRoot, book, StringDecoder.decode(check*5%check==0?"71$$:m+)\"":FirebaseInstanceId$1.subSequence(125, "lnq80,275(6::"), 94));
		if((words1==null&&size1>0)||(words2==null&&size2>0))
			return null;
		String all_words[]=new String [size1+size2];
		int cur=0;
		int word_pos;
		for(int i=0;i<size1;i++)
		{
			word_pos=pl1.ids[i]*wordLen;
			check=StringDecoder.seed();
			System.out.printf(StringDecoder.decode(check*4%check!=0?StringDecoder.decode("><9n>m w?#%p/:,({}1$,,#ls'ur\"\177{q~(*/", 42):"kc`'5)/o\u0006", 4), word_pos);
			all_words[cur++]=new String(words1, word_pos, wordLen);
		}
		for(int i=0;i<size2;i++)
		{
			word_pos=pl2.ids[i]*wordLen;
			all_words[cur++]=new String(words2, word_pos, wordLen);
		}
		return all_words;
	}

	private static byte[] readWordFile(String root, String book, String name)
	{
		int check=StringDecoder.seed();
		String path = root+"/"+book+"/"+name+"/"+book+StringDecoder.decode(check*5%check==0?"-idv":FirebaseInstanceId$1.subSequence(117, "a7bik<>?po;34/7473*0l8:!>lmq!qwu%.&~"), 3);

		DocumentFile doc = new DocumentFile();
		if(doc.open(path, "r")!=0)
			return null;
		doc.seek(0L, 2);
		long size=doc.tell();
		if(size==0)
		{
			doc.close();
			return null;
		}
		doc.seek(0L, 0);
		byte[] ret=doc.read((int)size);
		doc.close();
		return ret;
	}
}
