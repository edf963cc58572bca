package A.A.A.B;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The store of the user's notes, Leitner data and test attempts, as XML files in one folder.
 */
public class B_2
{
	private final File dir;
	private ArrayList<C> notes = new ArrayList<C>();
	private F leitnerData = new F();
	
	public B_2(File dir) throws IOException
	{
		this.dir = dir;
		dir.mkdirs();
		if(new File(dir, "notes.xml").exists())
			notes = (ArrayList<C>)read(new File(dir, "notes.xml"));
		if(new File(dir, "leitner.xml").exists())
			leitnerData = (F)read(new File(dir, "leitner.xml"));
	}
	
	/**
	 * Reads the one object that a java.beans XML file holds: a bank, a test or stored data.
	 */
	public static Object read(File file) throws IOException
	{
		try(XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(file))))
		{
			return decoder.readObject();
		}
		catch(RuntimeException e)
		{
			throw new IOException("Unable to read " + file + ": " + e, e);
		}
	}
	
	public C[] getNotes()
	{
		return notes.toArray(new C[0]);
	}
	
	public F getLeitnerData()
	{
		return leitnerData;
	}
	
	/**
	 * A note joins the notes once and they are written; Leitner data is written; a test is written
	 * under its start time.
	 */
	public void save(Object data) throws IOException
	{
		if(data instanceof C)
		{
			if(!notes.contains(data))
				notes.add((C)data);
			write("notes.xml", notes);
		}
		else if(data instanceof F)
			write("leitner.xml", data);
		else if(data instanceof A_2)
			write("test-" + ((A_2)data).getStarttime().getTime() + ".xml", data);
	}
	
	private void write(String name, Object data) throws IOException
	{
		try(XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(new File(dir, name)))))
		{
			encoder.writeObject(data);
		}
	}
}
