import java.util.Vector;

public class MHTagger {
	private Vector SNPs;
	private Vector minorhap;
	private Vector majorhap;
	private StringBuffer TSNP;

	//Haplotype Number
	private int NumOfHap;

	/**
	 * Finds other SNPs that together tag tsnp, one column with a character per haplotype.
	 */
	public MHTagger(Vector v, StringBuffer tsnp)
	{
		SNPs=v;
		TSNP=tsnp;
		NumOfHap=TSNP.length();
		setMajorMinorHap();
		filter();
	}

	/**
	 * filter and reformulate read minorhap.elementAt(0) for each candidate; filter keeps none when
	 * TSNP has no '1'.
	 */
	private void setMajorMinorHap()
	{
		minorhap = new Vector();
		majorhap = new Vector();
		for(int i=0; i<TSNP.length(); i++)
			{
				if(TSNP.charAt(i) == '1')
					minorhap.add( new Integer(i));
				else if ( TSNP.charAt(i) == '0')
					majorhap.add(new Integer(i));
			}
	}

	private void filter()
	{
		Vector filter_vector=new Vector();
		// A target without a minor haplotype keeps no candidate, so it tags itself.
		if(minorhap.isEmpty())
			SNPs.clear();
		// Drops candidates that are not constant over all minor haplotypes of the target.
		for(int i=0; i<SNPs.size(); i++)
			{
				StringBuffer t = (StringBuffer)SNPs.elementAt(i);
				//Determine its compatibility with Tag SNPs
				int  MinorStartIndex=((Integer)minorhap.elementAt(0)).intValue();
				for(int j=1; j<minorhap.size(); j++)
					if(t.charAt(((Integer)minorhap.elementAt(j)).intValue()) != t.charAt(MinorStartIndex))
						{
							filter_vector.add(new Integer (i));
							break;
						}

			}
		// Removing from the back keeps the remaining stored indices valid.
		for(int i=filter_vector.size()-1; i>=0; i--)
			SNPs.remove(((Integer)filter_vector.elementAt(i)).intValue());

	}

	public Vector execute()
	{
		Vector New_SNPs = reformulate();

		Vector Used_SNPs = new Vector();

		if( SNPs.size() !=0 && New_SNPs.size() !=0 )
			{
				int NumOfMajor=0 ;
				boolean[] bufferArray=new boolean[NumOfHap];
				for(int i=0; i<majorhap.size(); i++)
					bufferArray[((Integer)majorhap.elementAt(i)).intValue()]=true;
				NumOfMajor=majorhap.size();
				// Greedy cover: each round takes the candidate that separates the most
				// still-uncovered major haplotypes; ties go to the lowest index.
				while(NumOfMajor>0)
					{
						int max_SNP=0;
						int maxSofar=0;
						for(int i=0; i<New_SNPs.size(); i++)
							{
								//get this Tag SNPs
								Vector mySNP=(Vector)New_SNPs.elementAt(i);
								int found=0;
								for(int j=0; j<mySNP.size(); j++)
									{
										if(bufferArray[((Integer)mySNP.elementAt(j)).intValue()] == true)
											found++;
									}
								if(found>maxSofar)
									{
										max_SNP=i;
										maxSofar=found;
									}
							}
						//Sanity Check
						if(maxSofar==0)
							{
								//just output the tag SNP
								Used_SNPs.clear();
								Used_SNPs.add(TSNP.toString());
							        return Used_SNPs;
							}

						Vector mySNP=(Vector)New_SNPs.elementAt(max_SNP);
						for(int i=0; i<mySNP.size(); i++)
							{
								int index = ((Integer)mySNP.elementAt(i)).intValue();
								if(bufferArray[index] ==true)
									{
										bufferArray[index] =false;
										NumOfMajor--;
									}
							}
						Used_SNPs.add((SNPs.elementAt(max_SNP)).toString());
					}
			}
		else
			{  // no usable SNP left: the tag SNP tags itself
				Used_SNPs.add(TSNP.toString());
				return Used_SNPs;
			}

		return Used_SNPs;
	}

	private Vector reformulate()
	{
		Vector newSNP = new Vector();

		//make the Boolean Matrix frame
		for(int i=0; i<SNPs.size(); i++)
			{
				StringBuffer t=(StringBuffer)SNPs.elementAt(i);
				int MinorStartIndex=((Integer)minorhap.elementAt(0)).intValue();

				Vector v = new Vector();
				for(int k=0; k<majorhap.size(); k++)
					{
						// A major haplotype goes into the set when the candidate differs there
						// from its value on the minor haplotypes.
						if( t.charAt(((Integer)majorhap.elementAt(k)).intValue()) != t.charAt(MinorStartIndex) )
							v.add(majorhap.elementAt(k));
					}

				// A candidate that separates nothing leaves SNPs too, so that the two vectors
				// keep one position for one candidate.
				if(v.isEmpty()==false)
					newSNP.add(v);
				else
					SNPs.remove(i--);
			}

		return newSNP;
	}

}
