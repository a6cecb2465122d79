import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class HapTagger {

	public HapTagger (String filename)
	{
		int NumOfSNP=0;
		try {
			//Read in Haplotypes

			BufferedReader reader = new BufferedReader(new FileReader(filename));

			System.out.println("Start processing: " + filename);

			String token ;
			StringBuffer sb;
			String oneLine = reader.readLine();
			Vector Haplotypes=new Vector();
			while( oneLine != null)
				{
					StringTokenizer st =new StringTokenizer(oneLine);
					sb=new StringBuffer("");
					while(st.hasMoreTokens())
						{
							token=st.nextToken();
							sb.append(token);
						}
					// A blank line holds no haplotype and is skipped.
					if(sb.length()>0)
						{
							Haplotypes.add(sb);
							// NumOfSNP is the length of the last haplotype; a shorter line makes
							// charAt throw below.
							NumOfSNP=sb.length();
						}
					oneLine=reader.readLine();
				}
			reader.close();

			//make the haplotypes major/minor frame work
			for(int i=0; i<NumOfSNP; i++)
				{
					int cmajor=0;
					int cminor=0;
					for(int j=0; j<Haplotypes.size(); j++)
						{
							if( ((StringBuffer)Haplotypes.elementAt(j)).charAt(i) == '0')
								cmajor++;
							else
								cminor++;
						}

					// Flip the column so '0' is the majority allele; ties keep their coding and a
					// missing-data character stays as it is. E.g. 1,1,0 becomes 0,0,1.
					if(cminor>cmajor)
						for(int j=0; j<Haplotypes.size(); j++)
							{
								StringBuffer ts = (StringBuffer)Haplotypes.elementAt(j);
								if(ts.charAt(i) == '0')
									ts.setCharAt(i, '1');
								else if(ts.charAt(i) == '1')
									ts.setCharAt(i, '0');
							}
				}


			//initial partition
			Vector SNPs = new Vector(NumOfSNP);
			for(int i=0; i<NumOfSNP; i++)
				SNPs.add(new Integer(i));


			Vector partitions = new Vector();
			partitions.add(SNPs);


			Vector temp_partitions = new Vector();

			//makeup partitions
			for(int i=0; i<Haplotypes.size(); i++)
				{
					StringBuffer hap = (StringBuffer)Haplotypes.elementAt(i) ;
					// Each haplotype splits every group by its allele, so at the end a group holds
					// columns with identical patterns. E.g. "011" splits {0,1,2} into {0},{1,2};
					// "010" then gives {0},{2},{1}.
					for(int j=0; j<partitions.size(); j++)
						{
							Vector v= (Vector)partitions.elementAt(j);
							Vector left = new Vector();
							Vector right= new Vector();
							for(int k=0; k<v.size(); k++)
								{
									//SNP index in v.elementAt(k)
									int index = ((Integer)v.elementAt(k)).intValue();
									// Columns with a character other than '0' or '1' are dropped
									// from every group.
									if( hap.charAt(index) == '0' )
										left.add(v.elementAt(k));
									else if (hap.charAt(index) =='1')
										right.add(v.elementAt(k));
									else System.out.println("Missing data");
								}

							if(!left.isEmpty())
								temp_partitions.add(left);
							if(!right.isEmpty())
								temp_partitions.add(right);
						}
					partitions=(Vector)temp_partitions.clone();
					temp_partitions.clear();
				}

			temp_partitions=null;
			System.gc();

			Vector Tag_Haplotypes=new Vector();
			Hashtable indexTable=new Hashtable();

			for(int i=0; i<partitions.size(); i++)
				{
					StringBuffer pattern = new StringBuffer();
					Vector component=(Vector)partitions.elementAt(i);
					// The first column stands for its whole group; indexTable maps the pattern to
					// that column.
					int index_for_this_component = ((Integer)component.elementAt(0)).intValue();
					for(int j=0; j<Haplotypes.size(); j++)
						pattern.append(((StringBuffer)Haplotypes.elementAt(j)).charAt(index_for_this_component));

					Tag_Haplotypes.add(pattern);
					indexTable.put(pattern.toString(), new Integer(index_for_this_component));
				}


			//Now we have the Tag_Haplotypes
			//invoke MHTagger to get a tagging subset

			Hashtable tagTable = new Hashtable();
			int tagcount=0;

			for(int i=0; i<Tag_Haplotypes.size(); i++)
				{
					StringBuffer Target_Snp = (StringBuffer) Tag_Haplotypes.elementAt(i);
					// Candidates are all other distinct patterns; removing index i keeps the
					// target out.
					Vector tag_set = (Vector)Tag_Haplotypes.clone();
					tag_set.remove(i);
					MHTagger m = new MHTagger(tag_set, Target_Snp);
					Vector Results = m.execute();
					tagTable.put(Target_Snp.toString(), Results);

					// A single result means the SNP is tagged by one SNP or by itself.
					if( Results.size()==1)
						tagcount++;
				}

			//start output
			BufferedWriter writer = new BufferedWriter(new FileWriter(filename + ".out"));
			System.out.println("Number of Tag SNPs b4 removal: " + tagcount);

			writer.write("Number of Tag SNPs b4 removal: " + tagcount);
			writer.newLine();


			//remove cycle
			CycleRemover cr = new CycleRemover (tagTable);
			tagTable=cr.removeCycle();

			// Each collapsed list now holds one entry, so it is counted as a tag SNP too.
			tagcount+=  cr.getCount();
			System.out.println("Number of Tag SNPs removal: " + cr.getCount());
			writer.write("Total tag SNPs number: " + tagcount);
			writer.newLine();

			//count real tag SNP
			int count = 0;
			Enumeration e = tagTable.elements();
			while(e.hasMoreElements())
				{
					Vector v = (Vector) e.nextElement();
					if(v.size() ==1)
						count++;
				}
			System.out.println("Total tag SNPs number: " + count);


			for(int i=0; i<NumOfSNP; i++)
				{
					writer.write("SNP" + (i+1));
					StringBuffer key = new StringBuffer();
					for(int j=0; j<Haplotypes.size(); j++)
						{
							key.append( ((StringBuffer)Haplotypes.elementAt(j)).charAt(i));
						}
					// Identical columns share one key, so they get the same tag list; a column
					// dropped for missing data has none and gets no tags.
					Vector tag = (Vector)tagTable.get(key.toString());

					for(int i1 =0; tag != null && i1<tag.size(); i1++)
						{
							// Results are pattern strings; indexTable turns them into 1-based
							// numbers of each group's first column.
							int tagnumber = ((Integer)indexTable.get(tag.elementAt(i1))).intValue()+1;
							writer.write("\t" + tagnumber);

						}

					writer.newLine();
				}

			writer.flush();
			writer.close();
		} catch(IOException e)
			{
				e.printStackTrace();
			}

	}

	public static void main (String[] args)
	{
		new HapTagger(args[0]);
	}
}
