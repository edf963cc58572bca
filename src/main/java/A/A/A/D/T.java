/*
 * Gathers a bank's parts: metadata, an image map and a toughness map, each set into an A.A.A.C.M
 * holder, plus lists of questions and sections and the labels for sections and toughness.
 * getSectionsForQuestion matches sections to a question by its qid. getLocalImageCache decodes the
 * stored image bytes into the table that the HTML views of class i read images from.
 */
package A.A.A.D;

import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * A question bank: its metadata, images, toughness levels, sections and questions.
 */
public class T
{
	private final A.A.A.C.M bankMetaData = new A.A.A.C.M();
	private final A.A.A.C.M imgs = new A.A.A.C.M();
	private final A.A.A.C.M toughnessLevels = new A.A.A.C.M();
	private ArrayList<K> questions = new ArrayList<K>();
	private ArrayList<Y> sections = new ArrayList<Y>();
	private String sectionLabel = "Section";
	private String toughnessLabel = "Toughness";
	private L localImageCache;
	
	public T()
	{
		// The holders start with an empty metadata record and empty maps. The casts in
		// getLocalImageCache rely on these value types.
		bankMetaData.A(new I(), null);
		imgs.A(new HashMap<Integer, X>(), null);
		toughnessLevels.A(new HashMap<Integer, N>(), null);
	}
	
	public ArrayList getSectionsForQuestion(K question)
	{
		ArrayList<Y> found = new ArrayList<Y>();
		// A question listed in several sections gets all of them. A null question gets an empty
		// list.
		for(Y section : sections)
			if(question != null && section.getQids().contains(question.getQid()))
				found.add(section);
		return found;
	}
	
	/**
	 * Built once. Each image is kept under file:/bankid/name, the URL that an img tag naming it
	 * resolves to in a view whose base is file:/bankid/.
	 */
	public L getLocalImageCache()
	{
		if(localImageCache == null)
		{
			localImageCache = new L();
			// The bankid is part of every key, so it must be set before the first call. Bankid
			// sample and image diagram.png give the key file:/sample/diagram.png.
			String bankid = ((I)bankMetaData.A()).getBankid();
			for(X image : ((HashMap<Integer, X>)imgs.A()).values())
			{
				try
				{
					// Two images with the same name share one key, and the one met later in the
					// map's iteration replaces the earlier.
					localImageCache.getCache().put(new URL("file:/" + bankid + "/" + image.getName()), Toolkit.getDefaultToolkit().createImage(image.getData()));
				}
				catch(MalformedURLException e)
				{
					// A name that makes a malformed URL is reported and skipped, and the other
					// images are still added.
					e.printStackTrace();
				}
			}
		}
		return localImageCache;
	}
	
	public A.A.A.C.M getBankMetaData()
	{
		return bankMetaData;
	}
	
	public A.A.A.C.M getImgs()
	{
		return imgs;
	}
	
	public A.A.A.C.M getToughnessLevels()
	{
		return toughnessLevels;
	}
	
	public ArrayList<K> getQuestions()
	{
		return questions;
	}
	
	public void setQuestions(ArrayList<K> questions)
	{
		this.questions = questions;
	}
	
	public ArrayList<Y> getSections()
	{
		return sections;
	}
	
	public void setSections(ArrayList<Y> sections)
	{
		this.sections = sections;
	}
	
	public String getSectionLabel()
	{
		return sectionLabel;
	}
	
	public void setSectionLabel(String sectionLabel)
	{
		this.sectionLabel = sectionLabel;
	}
	
	public String getToughnessLabel()
	{
		return toughnessLabel;
	}
	
	public void setToughnessLabel(String toughnessLabel)
	{
		this.toughnessLabel = toughnessLabel;
	}
}
