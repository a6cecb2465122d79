/*
 * Breaks cycles in a map from each key to a Vector of keys, using a depth-first search over a copy
 * of that map. A key met again while it is still on the search path gets its list replaced by a
 * list holding only itself. removeCycle starts a search from each unvisited key and returns the
 * changed copy; getCount then gives how many keys were reduced this way during their own visit.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CycleRemover {
	Hashtable graph;
	/**
	 * A value of "g" marks a key still on the path and "" a finished key; a key with no entry has
	 * not been visited.
	 */
	Hashtable color;
	int count=0;

	public CycleRemover (Hashtable g)
	{
		graph=(Hashtable)g.clone();
		color=new Hashtable();
	}

	public Hashtable removeCycle()
	{

		//perform DFS
		Enumeration e = graph.keys();


		while(e.hasMoreElements())
			{
				String k=(String)e.nextElement();
				if(color.containsKey(k) == true)
					continue;

				DFS (k);
			}

		return graph;

	}

	private void DFS (String k)
	{
		System.out.println(k);
		color.put(k, "g");
		Vector old_tag = (Vector)graph.get(k);
		// Lists with a single entry are not followed, so a key already reduced to itself ends the
		// path.
		if(old_tag.size() >1)
			for(int i=0; i<old_tag.size(); i++)
				{
					String kk=(String)old_tag.elementAt(i);
					if(color.containsKey(kk) == false)
						{
							DFS(kk);
						}
					else if( ((String)color.get(kk)).equals("g"))
						{
							// we have found a cycle
							// break the cycle
							Vector v = new Vector();
							v.add(kk);
							graph.put(kk, v);
							// Marking the key finished stops later visits from resetting it again.
							color.put(kk, "");
						}

					// is this node tag alone
					if(   ((Vector)graph.get(k)).size() ==1)
						{
							count++;
							break;
						}
				}
		color.put(k, "");
	}

	public int getCount(){
		return count;
	}

	public static void main (String[] args)
	{
		Hashtable tag = new Hashtable();
		Vector v = new Vector();
		String k1 = "1";
		String k2 = "2";
		String k3 = "3";
		String k4 = "4";
		v.add(k2);
		v.add(k3);
		tag.put(k1, v);

		v = new Vector();
		v.add(k1);
		v.add(k4);
		tag.put(k2, v);

		v = new Vector();
		v.add(k1);
		v.add(k2);
		tag.put(k3, v);

		v = new Vector();
		v.add(k4);
		v.add(k2);
		tag.put(k4, v);

		CycleRemover cyr = new CycleRemover(tag);
		System.out.println(cyr.removeCycle());
	}

}
